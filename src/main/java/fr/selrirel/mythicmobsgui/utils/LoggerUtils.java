/*
 * Logs a message at the given level through the JDK's "global" logger.
 */
package fr.selrirel.mythicmobsgui.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerUtils
{

    private static final Logger LOGGER = Logger.getLogger("global");

    public static void sendDebug(Level level, String message)
    {
        LOGGER.log(level, message);
    }

}
