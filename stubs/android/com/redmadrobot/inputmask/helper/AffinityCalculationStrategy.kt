// Stand-in for redmadrobot input-mask-android (not served by the registry): how a listener with
// several masks picks the one that fits the typed text best. Own code, written from its callers.
package com.redmadrobot.inputmask.helper

enum class AffinityCalculationStrategy {
    /** The mask whose formatted text shares the longest prefix with the typed text wins. */
    PREFIX
}
