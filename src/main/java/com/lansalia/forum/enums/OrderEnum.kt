/*
 * Two lower-case ordering choices, like and time.
 */
package com.lansalia.forum.enums

enum class OrderEnum {
    like, time;
}
