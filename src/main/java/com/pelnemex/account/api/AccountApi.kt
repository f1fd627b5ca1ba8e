/*
 * Concrete account API that uses the inherited base behaviour unchanged.
 */
package com.pelnemex.account.api

class AccountApi : BaseAccountApi() {

}
