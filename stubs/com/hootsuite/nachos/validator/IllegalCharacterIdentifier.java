// Replacement for the nachos illegal-character test: such characters are dropped as they are typed.
package com.hootsuite.nachos.validator;

public interface IllegalCharacterIdentifier {
    boolean isCharacterIllegal(Character c);
}
