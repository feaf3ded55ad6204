/*
 * Names the steps of a verification flow; each label equals its constant's name, and toString
 * returns it.
 */
package app.match.ui;

public enum VerificationStep {
    SENDVERIFICATIONCODE("SENDVERIFICATIONCODE"),
    VERIFYOTP("VERIFYOTP"),
    WHYVERIFY("WHYVERIFY");

    public final String label;

    VerificationStep(String label) {
        this.label = label;

    }

    @Override
    public String toString() {
        return label;
    }
}
