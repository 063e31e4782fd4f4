/*
 * Registers one AnnotateImagePlaceholder that is created on first lookup and then shared.
 */
package app.di2

import app.data.annotate.AnnotateImagePlaceholder
import org.koin.dsl.module

internal val singleB = module {
    single { AnnotateImagePlaceholder() }
}
