/*
 * Pairs an IP address string with a MAC address string as one immutable data value.
 */
package com.seltarel.camerascan.beans

data class IPMACBean(val ip: String, val mac: String)
