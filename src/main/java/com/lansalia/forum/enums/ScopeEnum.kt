/*
 * Two scope values, Private and Public, in that order.
 */
package com.lansalia.forum.enums

enum class ScopeEnum {
    Private,
    Public
}
