package app.di2

import app.billing.FindModelResultParser
import org.koin.dsl.module

internal val singleH = module {
    // Created once lazily; every consumer reads the same FindModelResultParser instance.
    single { FindModelResultParser() }
}
