// Stand-in for the Bukkit API interface org.bukkit.inventory.meta.SkullMeta; like the server's head meta it declares the field `profile`.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private GameProfile profile;

    @Override
    public boolean isEmpty() { return super.isEmpty() && profile == null; }

    @Override
    public SkullMeta clone() { return (SkullMeta) super.clone(); }
}
