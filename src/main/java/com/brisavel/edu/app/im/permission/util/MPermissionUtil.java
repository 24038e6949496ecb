/*
 * Builds short display text for a list of permission names.
 */
package com.brisavel.edu.app.im.permission.util;

import java.util.List;

public class MPermissionUtil {
    /**
     * 权限名列表转成提示文字，如 [CAMERA, RECORD_AUDIO]
     */
    public static String toString(List<String> permissions) {
        StringBuilder builder = new StringBuilder("[");
        // A null list gives "[]".
        if (permissions != null) {
            for (String permission : permissions) {
                // A length above 1 means an item follows the opening bracket, so the separator
                // goes before every item except the first.
                if (builder.length() > 1) {
                    builder.append(", ");
                }
                // Keeps the part after the last dot, so android.permission.CAMERA becomes CAMERA;
                // a name with no dot stays whole because lastIndexOf returns -1.
                builder.append(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        return builder.append("]").toString();
    }
}
