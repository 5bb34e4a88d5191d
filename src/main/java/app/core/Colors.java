package app.core;

import e.b.a.u.b_2;

/**
 * Defines static definitions for various colors.
 * Provides some helper functions around formatting colored output.
 */
public class Colors {

    /**
     * clearWhite differs from white only by its zero alpha.
     */
    public static final b_2 clearWhite = new b_2(1.0F, 1.0F, 1.0F, 0.0F);
    public static final b_2 white = new b_2(1.0F, 1.0F, 1.0F, 1);
    public static final b_2 black = new b_2(0.0F, 0.0F, 0.0F, 1);

    /**
     * Several names share identical components: silver and lightSilver, gray and grayAlt, darkGray
     * and slate, orangeRed and vermilion, petrol and deepTeal, pink and lightMagenta, magenta and
     * brightMagenta, plum and plumDark. Each pair are separate objects that compare equal, so
     * editing one name's values leaves its twin unchanged.
     */
    public static final b_2 silver = new b_2(0.75F, 0.75F, 0.75F, 1);
    public static final b_2 lightSilver = new b_2(0.75F, 0.75F, 0.75F, 1);
    public static final b_2 gray = new b_2(0.5F, 0.5F, 0.5F, 1);
    public static final b_2 grayAlt = new b_2(0.5F, 0.5F, 0.5F, 1);
    public static final b_2 darkGray = new b_2(0.25F, 0.25F, 0.25F, 1);
    public static final b_2 charcoal = new b_2(0.125F, 0.125F, 0.125F, 1);
    public static final b_2 slate = new b_2(0.25F, 0.25F, 0.25F, 1);

    public static final b_2 salmon = new b_2(1.0F, 0.5F, 0.5F, 1);
    public static final b_2 red = new b_2(1.0F, 0.0F, 0.0F, 1);
    public static final b_2 darkRed = new b_2(0.75F, 0.0F, 0.0F, 1);
    public static final b_2 maroon = new b_2(0.5F, 0.0F, 0.0F, 1);
    public static final b_2 deepRed = new b_2(0.375F, 0.0F, 0.0F, 1);
    public static final b_2 orangeRed = new b_2(1.0F, 0.25F, 0.0F, 1);
    public static final b_2 vermilion = new b_2(1.0F, 0.25F, 0.0F, 1);
    public static final b_2 rust = new b_2(0.5F, 0.125F, 0.0F, 1);
    public static final b_2 peach = new b_2(1.0F, 0.75F, 0.5F, 1);
    public static final b_2 orange = new b_2(1.0F, 0.5F, 0.0F, 1);
    public static final b_2 brown = new b_2(0.5F, 0.25F, 0.0F, 1);
    public static final b_2 umber = new b_2(0.375F, 0.1875F, 0.0F, 1);
    public static final b_2 cream = new b_2(1.0F, 0.875F, 0.5F, 1);
    public static final b_2 gold = new b_2(1.0F, 0.75F, 0.0F, 1);
    public static final b_2 ochre = new b_2(0.5F, 0.375F, 0.0F, 1);
    public static final b_2 paleYellow = new b_2(1.0F, 1.0F, 0.5F, 1);
    /**
     * The mustard shades scale yellow's components. mustard is 0.75 of it (0.92 * 0.75 = 0.69,
     * 0.016 * 0.75 = 0.012), followed by 0.5, 0.375 and 0.25.
     */
    public static final b_2 yellow = new b_2(1.0F, 0.92F, 0.016F, 1);
    public static final b_2 mustard = new b_2(0.75F, 0.69F, 0.012F, 1);
    public static final b_2 darkMustard = new b_2(0.5F, 0.46F, 0.008F, 1);
    public static final b_2 deepMustard = new b_2(0.375F, 0.345F, 0.006F, 1);
    public static final b_2 darkestMustard = new b_2(0.25F, 0.23F, 0.004F, 1);
    public static final b_2 paleLime = new b_2(0.875F, 1.0F, 0.5F, 1);
    public static final b_2 lime = new b_2(0.75F, 1.0F, 0.0F, 1);
    public static final b_2 olive = new b_2(0.375F, 0.5F, 0.0F, 1);
    public static final b_2 lightGreen = new b_2(0.5F, 1.0F, 0.5F, 1);
    public static final b_2 green = new b_2(0.0F, 1.0F, 0.0F, 1);
    public static final b_2 mediumGreen = new b_2(0.0F, 0.75F, 0.0F, 1);
    public static final b_2 forestGreen = new b_2(0.0F, 0.5F, 0.0F, 1);
    public static final b_2 darkGreen = new b_2(0.0F, 0.375F, 0.0F, 1);
    public static final b_2 deepGreen = new b_2(0.0F, 0.25F, 0.0F, 1);
    public static final b_2 springGreen = new b_2(0.0F, 1.0F, 0.5F, 1);
    public static final b_2 pine = new b_2(0.0F, 0.5F, 0.25F, 1);
    public static final b_2 paleCyan = new b_2(0.5F, 1.0F, 1.0F, 1);
    public static final b_2 cyan = new b_2(0.0F, 1.0F, 1.0F, 1);
    public static final b_2 teal = new b_2(0.0F, 0.5F, 0.5F, 1);
    public static final b_2 skyBlue = new b_2(0.5F, 0.875F, 1.0F, 1);
    public static final b_2 azure = new b_2(0.0F, 0.75F, 1.0F, 1);
    public static final b_2 petrol = new b_2(0.0F, 0.375F, 0.5F, 1);
    public static final b_2 deepTeal = new b_2(0.0F, 0.375F, 0.5F, 1);
    public static final b_2 cornflower = new b_2(0.5F, 0.6875F, 1.0F, 1);
    public static final b_2 cobalt = new b_2(0.0F, 0.375F, 1.0F, 1);
    public static final b_2 navy = new b_2(0.0F, 0.1875F, 0.5F, 1);
    public static final b_2 periwinkle = new b_2(0.5F, 0.5F, 1.0F, 1);
    public static final b_2 blue = new b_2(0.0F, 0.0F, 1.0F, 1);
    public static final b_2 darkBlue = new b_2(0.0F, 0.0F, 0.5F, 1);
    public static final b_2 lavender = new b_2(0.75F, 0.5F, 1.0F, 1);
    public static final b_2 violet = new b_2(0.5F, 0.0F, 1.0F, 1);
    public static final b_2 indigo = new b_2(0.25F, 0.0F, 0.5F, 1);
    public static final b_2 paleViolet = new b_2(0.875F, 0.5F, 1.0F, 1);
    public static final b_2 purple = new b_2(0.75F, 0.0F, 1.0F, 1);
    public static final b_2 darkPurple = new b_2(0.375F, 0.0F, 0.5F, 1);
    public static final b_2 pink = new b_2(1.0F, 0.5F, 1.0F, 1);
    public static final b_2 magenta = new b_2(1.0F, 0.0F, 1.0F, 1);
    public static final b_2 plum = new b_2(0.5F, 0.0F, 0.5F, 1);
    public static final b_2 lightMagenta = new b_2(1.0F, 0.5F, 1.0F, 1);
    public static final b_2 brightMagenta = new b_2(1.0F, 0.0F, 1.0F, 1);
    public static final b_2 plumDark = new b_2(0.5F, 0.0F, 0.5F, 1);
    public static final b_2 rose = new b_2(1.0F, 0.5F, 0.75F, 1);
    public static final b_2 hotPink = new b_2(1.0F, 0.0F, 0.5F, 1);
    public static final b_2 wine = new b_2(0.5F, 0.0F, 0.25F, 1);

    /**
     * Hex value enclosed in brackets
     * Example maroon: [#800000]
     *
     * @param color the color to represent as a string
     * @return the formatted color as a libGDX-compatible string representation
     */
    public static final String bracketed(b_2 color) {
        return "[" + hexString(color) + "]";
    }

    /**
     * Hex value with html-compatible code prepended
     * Example maroon: #800000
     *
     * @param color the color to format as a hex string
     * @return a formatted web-compatible hex string of the color
     */
    public static final String hexString(b_2 color) {
        // Drops the last two characters of the color's string form, leaving the six digits the
        // Javadoc example shows.
        String alphaString = color.toString();
        return "#" + alphaString.substring(0, alphaString.length() - 2);
    }

    /**
     * Wraps the value in bracketed color markup.
     * A color equal to {@code b_2.a} leaves the value unformatted.
     *
     * @param color the color to format the value with
     * @param val the value to be formatted in a color
     * @return the value wrapped in color markup
     */
    public static final String formatColored(b_2 color, Object val) {
        // Uses equals, so any color with matching components takes this branch, where a null val
        // throws. On the other branch, concatenation prints null as "null", and the trailing "[]"
        // ends the color opened by the bracketed tag.
        if (color.equals(b_2.a))
            return val.toString();
        else
            return bracketed(color) + val + "[]";
    }

    /**
     * Performs {@link Colors#formatColored(b_2, Object)} with {@link Colors#yellow} color preset.
     * @param val the value to display in yellow
     * @return yellow bracketed string
     */
    public static final String formatYellow(Object val) {
        return formatColored(yellow, val);
    }
}
