package fr.selrirel.mythicmobsgui.utils;

import java.util.HashMap;
import java.util.List;

/**
 * A filtered list together with the criteria that produced it, handed from screen to screen so
 * that going back reopens the same filtered list.
 */
public class Filter<T> {

	private final List<T> ts;
	private final HashMap<String, Object> objs;

	public Filter(List<T> ts, HashMap<String, Object> objs) {
		this.ts = ts;
		this.objs = objs;
	}

	public List<T> getTs() {
		return ts;
	}

	public HashMap<String, Object> getObjs() {
		return objs;
	}
}
