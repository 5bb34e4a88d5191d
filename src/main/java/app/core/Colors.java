package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * Defines static definitions for various colors.
 * Provides some helper functions around formatting colored output.
 */
public class Colors {

    /**
     * clearWhite differs from white only by its zero alpha.
     */
    public static final Color clearWhite = new Color(1.0F, 1.0F, 1.0F, 0.0F);
    public static final Color white = new Color(1.0F, 1.0F, 1.0F, 1);
    public static final Color black = new Color(0.0F, 0.0F, 0.0F, 1);

    /**
     * Several names share identical components: silver and lightSilver, gray and grayAlt, darkGray
     * and slate, orangeRed and vermilion, petrol and deepTeal, pink and lightMagenta, magenta and
     * brightMagenta, plum and plumDark. Each pair are separate objects that compare equal, so
     * editing one name's values leaves its twin unchanged.
     */
    public static final Color silver = new Color(0.75F, 0.75F, 0.75F, 1);
    public static final Color lightSilver = new Color(0.75F, 0.75F, 0.75F, 1);
    public static final Color gray = new Color(0.5F, 0.5F, 0.5F, 1);
    public static final Color grayAlt = new Color(0.5F, 0.5F, 0.5F, 1);
    public static final Color darkGray = new Color(0.25F, 0.25F, 0.25F, 1);
    public static final Color charcoal = new Color(0.125F, 0.125F, 0.125F, 1);
    public static final Color slate = new Color(0.25F, 0.25F, 0.25F, 1);

    public static final Color salmon = new Color(1.0F, 0.5F, 0.5F, 1);
    public static final Color red = new Color(1.0F, 0.0F, 0.0F, 1);
    public static final Color darkRed = new Color(0.75F, 0.0F, 0.0F, 1);
    public static final Color maroon = new Color(0.5F, 0.0F, 0.0F, 1);
    public static final Color deepRed = new Color(0.375F, 0.0F, 0.0F, 1);
    public static final Color orangeRed = new Color(1.0F, 0.25F, 0.0F, 1);
    public static final Color vermilion = new Color(1.0F, 0.25F, 0.0F, 1);
    public static final Color rust = new Color(0.5F, 0.125F, 0.0F, 1);
    public static final Color peach = new Color(1.0F, 0.75F, 0.5F, 1);
    public static final Color orange = new Color(1.0F, 0.5F, 0.0F, 1);
    public static final Color brown = new Color(0.5F, 0.25F, 0.0F, 1);
    public static final Color umber = new Color(0.375F, 0.1875F, 0.0F, 1);
    public static final Color cream = new Color(1.0F, 0.875F, 0.5F, 1);
    public static final Color gold = new Color(1.0F, 0.75F, 0.0F, 1);
    public static final Color ochre = new Color(0.5F, 0.375F, 0.0F, 1);
    public static final Color paleYellow = new Color(1.0F, 1.0F, 0.5F, 1);
    /**
     * The mustard shades scale yellow's components. mustard is 0.75 of it (0.92 * 0.75 = 0.69,
     * 0.016 * 0.75 = 0.012), followed by 0.5, 0.375 and 0.25.
     */
    public static final Color yellow = new Color(1.0F, 0.92F, 0.016F, 1);
    public static final Color mustard = new Color(0.75F, 0.69F, 0.012F, 1);
    public static final Color darkMustard = new Color(0.5F, 0.46F, 0.008F, 1);
    public static final Color deepMustard = new Color(0.375F, 0.345F, 0.006F, 1);
    public static final Color darkestMustard = new Color(0.25F, 0.23F, 0.004F, 1);
    public static final Color paleLime = new Color(0.875F, 1.0F, 0.5F, 1);
    public static final Color lime = new Color(0.75F, 1.0F, 0.0F, 1);
    public static final Color olive = new Color(0.375F, 0.5F, 0.0F, 1);
    public static final Color lightGreen = new Color(0.5F, 1.0F, 0.5F, 1);
    public static final Color green = new Color(0.0F, 1.0F, 0.0F, 1);
    public static final Color mediumGreen = new Color(0.0F, 0.75F, 0.0F, 1);
    public static final Color forestGreen = new Color(0.0F, 0.5F, 0.0F, 1);
    public static final Color darkGreen = new Color(0.0F, 0.375F, 0.0F, 1);
    public static final Color deepGreen = new Color(0.0F, 0.25F, 0.0F, 1);
    public static final Color springGreen = new Color(0.0F, 1.0F, 0.5F, 1);
    public static final Color pine = new Color(0.0F, 0.5F, 0.25F, 1);
    public static final Color paleCyan = new Color(0.5F, 1.0F, 1.0F, 1);
    public static final Color cyan = new Color(0.0F, 1.0F, 1.0F, 1);
    public static final Color teal = new Color(0.0F, 0.5F, 0.5F, 1);
    public static final Color skyBlue = new Color(0.5F, 0.875F, 1.0F, 1);
    public static final Color azure = new Color(0.0F, 0.75F, 1.0F, 1);
    public static final Color petrol = new Color(0.0F, 0.375F, 0.5F, 1);
    public static final Color deepTeal = new Color(0.0F, 0.375F, 0.5F, 1);
    public static final Color cornflower = new Color(0.5F, 0.6875F, 1.0F, 1);
    public static final Color cobalt = new Color(0.0F, 0.375F, 1.0F, 1);
    public static final Color navy = new Color(0.0F, 0.1875F, 0.5F, 1);
    public static final Color periwinkle = new Color(0.5F, 0.5F, 1.0F, 1);
    public static final Color blue = new Color(0.0F, 0.0F, 1.0F, 1);
    public static final Color darkBlue = new Color(0.0F, 0.0F, 0.5F, 1);
    public static final Color lavender = new Color(0.75F, 0.5F, 1.0F, 1);
    public static final Color violet = new Color(0.5F, 0.0F, 1.0F, 1);
    public static final Color indigo = new Color(0.25F, 0.0F, 0.5F, 1);
    public static final Color paleViolet = new Color(0.875F, 0.5F, 1.0F, 1);
    public static final Color purple = new Color(0.75F, 0.0F, 1.0F, 1);
    public static final Color darkPurple = new Color(0.375F, 0.0F, 0.5F, 1);
    public static final Color pink = new Color(1.0F, 0.5F, 1.0F, 1);
    public static final Color magenta = new Color(1.0F, 0.0F, 1.0F, 1);
    public static final Color plum = new Color(0.5F, 0.0F, 0.5F, 1);
    public static final Color lightMagenta = new Color(1.0F, 0.5F, 1.0F, 1);
    public static final Color brightMagenta = new Color(1.0F, 0.0F, 1.0F, 1);
    public static final Color plumDark = new Color(0.5F, 0.0F, 0.5F, 1);
    public static final Color rose = new Color(1.0F, 0.5F, 0.75F, 1);
    public static final Color hotPink = new Color(1.0F, 0.0F, 0.5F, 1);
    public static final Color wine = new Color(0.5F, 0.0F, 0.25F, 1);

    /**
     * Hex value enclosed in brackets
     * Example maroon: [#800000]
     *
     * @param color the color to represent as a string
     * @return the formatted color as a libGDX-compatible string representation
     */
    public static final String bracketed(Color color) {
        return "[" + hexString(color) + "]";
    }

    /**
     * Hex value with html-compatible code prepended
     * Example maroon: #800000
     *
     * @param color the color to format as a hex string
     * @return a formatted web-compatible hex string of the color
     */
    public static final String hexString(Color color) {
        // Drops the last two characters of the color's string form, leaving the six digits the
        // Javadoc example shows.
        String alphaString = color.toString();
        return "#" + alphaString.substring(0, alphaString.length() - 2);
    }

    /**
     * Wraps the value in bracketed color markup.
     * A color equal to {@code Color.WHITE} leaves the value unformatted.
     *
     * @param color the color to format the value with
     * @param val the value to be formatted in a color
     * @return the value wrapped in color markup
     */
    public static final String formatColored(Color color, Object val) {
        // Uses equals, so any color with matching components takes this branch, where a null val
        // throws. On the other branch, concatenation prints null as "null", and the trailing "[]"
        // ends the color opened by the bracketed tag.
        if (color.equals(Color.WHITE))
            return val.toString();
        else
            return bracketed(color) + val + "[]";
    }

    /**
     * Performs {@link Colors#formatColored(Color, Object)} with {@link Colors#yellow} color preset.
     * @param val the value to display in yellow
     * @return yellow bracketed string
     */
    public static final String formatYellow(Object val) {
        return formatColored(yellow, val);
    }
}
