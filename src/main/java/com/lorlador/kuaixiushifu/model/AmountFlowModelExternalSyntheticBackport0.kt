/*
 * Declares an empty class with no members, parameters or behaviour.
 */
package com.lorlador.kuaixiushifu.model

class AmountFlowModelExternalSyntheticBackport0
