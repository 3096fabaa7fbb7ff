// Stand-in for the MythicMobs 4 class io.lumine.xikage.mythicmobs.io.IOHandler (called members only).
package io.lumine.xikage.mythicmobs.io;

import io.lumine.xikage.mythicmobs.MythicMobs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IOHandler {
    /** Every regular file below the folder, sub-folders included, in path order. */
    public static List<File> getAllFiles(String folder) {
        List<File> files = new ArrayList<>();
        File[] children = new File(folder).listFiles();
        if (children == null) return files;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) files.addAll(getAllFiles(child.getPath()));
            else files.add(child);
        }
        return files;
    }

    /** One loader for each .yml file of the list. */
    public static List<IOLoader> getSaveLoad(MythicMobs plugin, List<File> files, String folder) {
        List<IOLoader> loaders = new ArrayList<>();
        for (File file : files) if (file.getName().endsWith(".yml")) loaders.add(new IOLoader(file));
        return loaders;
    }

    /** The loaders of every .yml file below the data folder's sub-folder (used by the managers). */
    public static List<IOLoader> loadFolder(MythicMobs plugin, String folder) {
        return getSaveLoad(plugin, getAllFiles(new File(plugin.getDataFolder(), folder).getPath()), folder);
    }
}
