// Stand-in for the Bukkit API (not served by Maven Central), written from what BenefitMe calls.
package org.bukkit;

public enum ChatColor {
    /**
     * Only seven colours here; Bukkit's ChatColor also has RED, WHITE, BOLD, RESET and more.
     */
    BLUE('9'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), LIGHT_PURPLE('d'), YELLOW('e');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    public static String translateAlternateColorCodes(char alt, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == alt && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
