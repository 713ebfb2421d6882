package api

/**
 * Retrofit service of the offline style models; StyleModelChecker holds it but calls no endpoint.
 */
interface StyleModelApi
