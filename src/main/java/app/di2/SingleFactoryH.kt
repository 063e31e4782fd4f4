package app.di2

import app.billing.PaymentConstants
import org.koin.dsl.module

internal val singleH = module {
    // Created once lazily; every consumer reads the same PaymentConstants instance.
    single { PaymentConstants() }
}
