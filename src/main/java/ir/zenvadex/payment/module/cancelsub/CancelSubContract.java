package ir.zenvadex.payment.module.cancelsub;

/**
 * The cancel-subscription screen's states: the purchase lookup, then the confirm dialogue.
 */
public interface CancelSubContract {

    enum StateEnum {
        init_info,
        confirm_dialogue
    }
}
