/*
 * Decides whether a dynamic range matches any fully specified range in a set. A fully specified
 * candidate is checked by plain set membership. Otherwise each set entry is compared on bit depth
 * and dynamic type, with zero acting as a wildcard for either field. Every entry in the set must
 * itself be fully specified, or the comparison helpers reject it.
 */
package app.media.range

import c0.y_2
import t1.f_2

object DynamicRangeMatcher {

    @JvmStatic
    fun isMatchingAnyRange(
        dynamicRangeToTest: y_2,
        fullySpecifiedDynamicRanges: Set<y_2>
    ): Boolean {
        // When e() is false the range counts as under-specified and needs the wildcard comparison.
        // For example, a range with bit depth 0 matches a set entry with bit depth 10 if their
        // dynamic types match.
        if (!dynamicRangeToTest.e()) {
            for (fullySpecifiedDynamicRange in fullySpecifiedDynamicRanges) {
                if (matchesRange(dynamicRangeToTest, fullySpecifiedDynamicRange)) {
                    return true
                }
            }
            return false
        }
        return fullySpecifiedDynamicRanges.contains(dynamicRangeToTest)
    }

    private fun matchesRange(
        underSpecifiedDynamicRange: y_2,
        fullySpecifiedDynamicRange: y_2
    ): Boolean {
        return isBitDepthMatch(underSpecifiedDynamicRange, fullySpecifiedDynamicRange) &&
                isDynamicTypeMatch(underSpecifiedDynamicRange, fullySpecifiedDynamicRange)
    }

    private fun isBitDepthMatch(
        dynamicRangeToTest: y_2,
        fullySpecifiedDynamicRange: y_2
    ): Boolean {
        f_2.j(
            fullySpecifiedDynamicRange.e(),
            "Fully specified range is not actually fully specified."
        )
        val testTargetBitDepth = dynamicRangeToTest.a()
        // A bit depth of 0 matches any bit depth
        return testTargetBitDepth == 0
                || testTargetBitDepth == fullySpecifiedDynamicRange.a()
    }

    private fun isDynamicTypeMatch(
        dynamicRangeToTest: y_2,
        fullySpecifiedDynamicRange: y_2
    ): Boolean {
        f_2.j(
            fullySpecifiedDynamicRange.e(),
            "Fully specified range is not actually fully specified."
        )
        val testTargetDynamicType = dynamicRangeToTest.b()
        // A dynamic type of 0 matches any dynamic type
        if (testTargetDynamicType == 0) {
            return true
        }
        val targetDynamicRangeDynamicType = fullySpecifiedDynamicRange.b()
        // A dynamic type of 2 matches anything but 1; any other type must be equal
        return if ((testTargetDynamicType != 2 || targetDynamicRangeDynamicType == 1)
            && testTargetDynamicType != targetDynamicRangeDynamicType
        ) {
            false
        } else true
    }
}
