package fr.selrirel.mythicmobsgui.utils;

import fr.selrirel.mythicmobsgui.Main;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BackupUtils {
	
	public static void createbackup(Player player, File file) {
		// Runs off the main thread, and the message below is sent from this task.
		Bukkit.getScheduler().runTaskAsynchronously(Main.getInstance(), () -> {
			int count = 0;
			File backup = new File(Main.getInstance().getDataFolder(), "Backups/");
			if (!backup.exists()) {
				backup.mkdir();
			}
			// The backup number starts at the count of plain files already in Backups and skips
			// any name already taken. With three existing zips, the new one is MythicMobs-Backup-3.zip.
			for (File ignored : Arrays.asList(backup.listFiles()).parallelStream().filter(file2 -> !file2.isDirectory()).collect(Collectors.toList())) {
				count += 1;
			}
			while (new File(backup, "MythicMobs-Backup-" + count + ".zip").exists()) {
				count += 1;
			}
			try {
				zipDirectory(file, new File(backup, "MythicMobs-Backup-" + count + ".zip"));
			} catch (RuntimeException e) {
				MessageUtils.sendmsg(player, "Backup Failed!");
				return;
			}
			// Sent only when zipping succeeded.
			MessageUtils.sendmsg(player, "Backup Complete!");
		});
	}
	
	
	private static void zipDirectory(File folder, File fileout){
		try {
			try (FileOutputStream fileOutputStream = new FileOutputStream(fileout);
			     ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream)){
				zipFile(folder, folder.getName(), zipOutputStream);
			}
		}catch (Exception e){
			e.printStackTrace();
			fileout.delete();
			throw new RuntimeException(e);
		}
	}
	
	private static void zipFile(File file, String fileName, ZipOutputStream zipOutputStream) {
		try {
			if (file.isDirectory()) {
				// Entry paths start with the folder's own name and use '/' as the separator,
				// e.g. MythicMobs + Mobs/a.yml gives MythicMobs/Mobs/a.yml.
				Arrays.asList(file.listFiles()).forEach(subFile -> zipFile(subFile, fileName + "/" + subFile.getName(), zipOutputStream));
			}else{
				try(FileInputStream fileInputStream = new FileInputStream(file)) {
					ZipEntry zipEntry = new ZipEntry(fileName);
					zipOutputStream.putNextEntry(zipEntry);
					byte[] bytes = new byte[1024];
					int length;
					// read returns -1 only at end of file. A zero-length read writes nothing.
					while ((length = fileInputStream.read(bytes)) >= 0) {
						zipOutputStream.write(bytes, 0, length);
					}
					zipOutputStream.closeEntry();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
