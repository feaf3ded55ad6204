package app.marketplace.ui

import com.hootsuite.nachos.validator.IllegalCharacterIdentifier

class AlphanumericCharFilter : IllegalCharacterIdentifier {
    /**
     * Returns true for any character other than a letter, a digit or a space.
     */
    override fun isCharacterIllegal(ch: Char?): Boolean {
        val str = ch!!.toString()
        // The ranges are ASCII only, so é or a tab returns true.
        return !str.matches(Regex("[a-z0-9A-Z ]"))
    }
}
