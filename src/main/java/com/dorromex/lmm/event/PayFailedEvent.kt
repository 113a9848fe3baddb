/*
 * Immutable event value that carries an integer orderType and an sn string.
 */
package com.dorromex.lmm.event

class PayFailedEvent(val orderType:Int,val sn: String) {

}
