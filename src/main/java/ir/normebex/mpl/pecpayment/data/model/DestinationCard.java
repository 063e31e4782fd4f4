package ir.normebex.mpl.pecpayment.data.model;

import ir.normebex.mpl.pecpayment.model.dto.CardInfo;

/** A card the user sent money to before, kept by the bank with its holder. */
public class DestinationCard extends CardInfo {
}
