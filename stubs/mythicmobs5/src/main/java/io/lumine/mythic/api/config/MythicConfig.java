// Stands in for the MythicMobs 5 interface io.lumine.mythic.api.config.MythicConfig (called members only).
package io.lumine.mythic.api.config;

import java.io.File;
import java.util.List;

/** The configuration of one entry (mob, item, skill...): keys are relative to the entry's section. */
public interface MythicConfig {
	File getFile();

	void set(String key, Object value);

	void save();

	String getString(String key);

	List<String> getStringList(String key);

	/** The string list with '&' colour codes turned into section signs. */
	List<String> getColorStringList(String key);

	List<?> getList(String key);

	boolean getBoolean(String key);

	double getDouble(String key);
}
