package ir.zenvadex.user.data.model;

/**
 * The update reply; UpdateUserResponseCallback reads nothing from it.
 */
public class UpdateUserResponseModel {
}
