/*
 * Three client-to-server hook commands, each with a fixed wire id; fromId turns any unknown id
 * into UP.
 */
package com.obnevio.rafthook;

public enum HookAction {
	DOWN(0),
	UP(1),
	RECALL(2);

	private final int id;

	HookAction(int id) {
		this.id = id;
	}

	public int id() {
		return id;
	}

	public static HookAction fromId(int id) {
		for (HookAction action : values()) {
			if (action.id == id) {
				return action;
			}
		}
		return UP;
	}
}
