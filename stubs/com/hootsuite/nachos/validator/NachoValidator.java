// Replacement for the nachos validator: run when the field loses focus, it may fix the text.
package com.hootsuite.nachos.validator;

import com.hootsuite.nachos.NachoTextView;

public interface NachoValidator {
    void validate(NachoTextView view);
}
