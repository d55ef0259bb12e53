/*
 * Single-flag holder; vip is false until it is set.
 */
package com.tools.base.viewmodel

/** The signed-in user's VIP state from the backend. */
class HuaHuaVipMsg {
    var vip: Boolean = false
}
