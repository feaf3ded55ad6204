// Replacement for the nachos validator that turns all text left unchipped into chips.
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.NachoTextView;

public class ChipifyingNachoValidator implements NachoValidator {
    @Override
    public void validate(NachoTextView view) {
        view.chipifyAllUnterminatedTokens();
    }
}
