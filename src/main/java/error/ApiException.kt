/*
 * An exception that carries an error code and message, leaving the base message unset.
 */
package error

class ApiException(val errorCode: String, val errorMessage: String) : Exception()
