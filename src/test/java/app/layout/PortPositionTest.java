/*
 * Checks that PortPosition.setIndex refuses a negative index without touching the stored one,
 * while zero is accepted.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PortPositionTest {

    @Test
    void rejectsANegativeIndexAndKeepsTheOldOne() {
        PortPosition position = new PortPosition(3, false);
        assertThrows(IllegalArgumentException.class, () -> position.setIndex(-1));
        assertEquals(3, position.getIndex());
        position.setIndex(0);
        assertEquals(0, position.getIndex());
    }
}
