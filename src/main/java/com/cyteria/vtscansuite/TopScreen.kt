/*
 * Defines the app's top-level screens as a closed set. Each screen has a fixed order number: Intro
 * is 0, Dashboard is 1 and Results is 2. Results also carries a file report and a source string.
 */
package com.cyteria.vtscansuite

import com.cyteria.vtscansuite.data.model.FileReportResponse

sealed interface TopScreen {
    /**
     * The value is constant for each screen kind; Results returns it from a getter rather than a
     * stored field.
     */
    val order: Int

    data object Intro : TopScreen {
        override val order = 0
    }

    data object Dashboard : TopScreen {
        override val order = 1
    }

    class Results(
        val report: FileReportResponse,
        val source: String
    ): TopScreen {
        override val order: Int
            get() = 2

        /**
         * Equality is by report and source, so two separately built Results with equal values
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Results) return false

            if (report != other.report) return false
            if (source != other.source) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines report.data with source using the usual 31 multiplier.
            var result = report.data.hashCode()
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "Results(report=$report, source=$source)"
        }

    }
}
