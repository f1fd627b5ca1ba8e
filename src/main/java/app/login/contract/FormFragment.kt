/*
 * Contract for a form that exposes a client id and a client secret.
 */
package app.login.contract

interface FormFragment {
    val clientId: String
    val clientSecret: String
}
