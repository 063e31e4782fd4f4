/*
 * Declares two constants, init_info and cancel_sub, with no fields or behaviour.
 */
package ir.zenvadex.payment.module.cancelsub;

public enum CancelSubContract$StateEnum {
    init_info,
    cancel_sub
}
