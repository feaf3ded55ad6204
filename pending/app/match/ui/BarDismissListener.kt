package app.match.ui

import d.d.a.b_2

internal class BarDismissListener : b_2.e_2 {
    override fun a(bar: b_2) {
        bar.b()
    }
}
