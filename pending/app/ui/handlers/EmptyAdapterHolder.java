package app.ui.handlers;

import d.f.a.e.a_2;

/**
 * Adds nothing to its superclass; it only gives it a named final type.
 */
public final class EmptyAdapterHolder extends a_2 {
}
