package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Colour markup for labels, through the renamed libGDX Color. */
public class ColorsTest {

    @Test
    public void marksUpAValueInItsColourAndLeavesWhitePlain() {
        assertEquals("#7f0000", Colors.hexString(Colors.maroon));
        assertEquals("[#ffea04]12[]", Colors.formatYellow(12));
        assertEquals("12", Colors.formatColored(Colors.white, 12));
    }
}
