// Replacement for the nachos chip library's chip (nachos is not served): the text a chip holds.
package com.hootsuite.nachos.chip;

public interface Chip {
    CharSequence getText();

    Object getData();
}
