/*
 * Gathers the name, description and aliases of MythicMobs skill conditions and mechanics by
 * listing class files in the MythicMobs jar and reading the annotations on each class. The
 * constructor fills two static lists, and the static getters return those lists directly. They
 * stay empty until an instance is built, and each construction appends to what is already there.
 * The annotation types come from the io.lumine.mythic packages when MythicBukkit can be loaded,
 * and from the io.lumine.xikage packages otherwise.
 */
package fr.selrirel.mythicmobsgui.utils;

import fr.selrirel.mythicmobsgui.hooks.Hook;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.File;
import java.io.FileInputStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AnnotationLore {
	private static List<AnnotationContent> conditions = new ArrayList<>(), mechanics = new ArrayList<>();

	public AnnotationLore() {
		
		try {
			// If MythicBukkit is absent, this throws ClassNotFoundException, and control moves to
			// the outer catch, which scans using the older API's classes.
			Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
			getContent(MythicBukkit.inst().getClass(), "skills/conditions/all").forEach(s -> {
				try {
					// Class.forName loads each listed class. If one class fails, the error is
					// printed and the scan moves on to the next class.
					for (Annotation annotation : Class.forName(s).getAnnotations()) {
						if (annotation instanceof io.lumine.mythic.core.utils.annotations.MythicCondition) {
							io.lumine.mythic.core.utils.annotations.MythicCondition annotation1 = (io.lumine.mythic.core.utils.annotations.MythicCondition) annotation;
							conditions.add(new AnnotationContent(annotation1.name(), annotation1.description(), Arrays.asList(annotation1.aliases())));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			// Mechanics are read only when the first three characters of the MythicMobs version
			// parse to less than 5.4. For example, "5.3.2" gives 5.3 and is scanned, while "5.4.0"
			// gives 5.4 and is not. If the version fails to parse, temp stays false and no
			// mechanics are read.
			boolean temp = false;
			try {
				Class.forName("io.lumine.mythic.bukkit.MythicBukkit");
				double num = Double.parseDouble(Hook.MYTHICMOBS.getVersion().substring(0,3));
				if (num < 5.4) temp = true;

			} catch (Exception ignored) { }
			if (temp) {
				getContent(MythicBukkit.inst().getClass(), "skills/mechanics").forEach(s -> {
					try {
						for (Annotation annotation : Class.forName(s).getAnnotations()) {
							if (annotation instanceof io.lumine.mythic.core.utils.annotations.MythicMechanic) {
								io.lumine.mythic.core.utils.annotations.MythicMechanic annotation1 = (io.lumine.mythic.core.utils.annotations.MythicMechanic) annotation;
								mechanics.add(new AnnotationContent(annotation1.name(), annotation1.description(), Arrays.asList(annotation1.aliases())));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				});
			}
		} catch (Exception e) {
			// On the legacy path, both conditions and mechanics are scanned, with no version
			// check.
			getContent(MythicMobs.inst().getClass(), "skills/conditions/all").forEach(s -> {
				try {
					for (Annotation annotation : Class.forName(s).getAnnotations()) {
						if (annotation instanceof io.lumine.xikage.mythicmobs.util.annotations.MythicCondition) {
							io.lumine.xikage.mythicmobs.util.annotations.MythicCondition annotation1 = (io.lumine.xikage.mythicmobs.util.annotations.MythicCondition) annotation;
							conditions.add(new AnnotationContent(annotation1.name(), annotation1.description(), Arrays.asList(annotation1.aliases())));
						}
					}
				} catch (Exception y) {
					y.printStackTrace();
				}
			});
			getContent(MythicMobs.inst().getClass(), "skills/mechanics").forEach(s -> {
				try {
					for (Annotation annotation : Class.forName(s).getAnnotations()) {
						if (annotation instanceof io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic) {
							io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic annotation1 = (io.lumine.xikage.mythicmobs.util.annotations.MythicMechanic) annotation;
							mechanics.add(new AnnotationContent(annotation1.name(), annotation1.description(), Arrays.asList(annotation1.aliases())));
						}
					}
				} catch (Exception y) {
					y.printStackTrace();
				}
			});
		}
	}

	public static List<AnnotationContent> getMythicConditions() {
		return conditions;
	}

	public static List<AnnotationContent> getMythicMechanic() {
		return mechanics;
	}

	// Lists the class names under io/lumine in the jar of the given class whose path contains subpath
	private List<String> getContent(Class<?> clazz, String subpath) {
		List<String> classFiles = new ArrayList<>();
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(clazz.getProtectionDomain().getCodeSource()
					.getLocation().toURI()).getPath()));
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				// Rejecting names that contain '$' leaves out nested and anonymous classes. The
				// subpath may match anywhere in the entry path, so
				// io/lumine/a/skills/mechanics/B.class becomes io.lumine.a.skills.mechanics.B.
				if (!entry.isDirectory() && !entry.getName().contains("$") && entry.getName().endsWith(".class") && entry.getName().startsWith("io/lumine") && entry.getName().contains(subpath)) {
					String className = entry.getName().replace('/', '.');
					if (!classFiles.contains(className.substring(0, className.length() - ".class".length()))) {
						classFiles.add(className.substring(0, className.length() - ".class".length()));
					}
				}
			}
			zip.close();
			return ArrayUtils.sortList(classFiles, String::toString);
		} catch (Exception e) {
			// After an exception, the names gathered before the error are returned without
			// sorting.
			e.printStackTrace();
		}
		return classFiles;
	}

	/**
	 * Holds one annotation's name, description and aliases. It is a non-static inner class, so it
	 * is built inside the constructor, which supplies the enclosing AnnotationLore.
	 */
	public class AnnotationContent {
		private final String name, desc;
		private final List<String> aliases;

		public AnnotationContent(String name, String desc, List<String> aliases) {
			this.name = name;
			this.desc = desc;
			this.aliases = aliases;
		}

		public String getName() {
			return name;
		}

		public String getDesc() {
			return desc;
		}

		public List<String> getAliases() {
			return aliases;
		}
	}
}
