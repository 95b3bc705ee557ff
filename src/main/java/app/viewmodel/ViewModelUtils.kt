package app.viewmodel

import u80.a_2

// Flags the definition as a view model in its properties
fun a_2<*>.markAsViewModel() {
    // Works on any a_2, whatever its type argument.
    e().a("isViewModel", true)
}
