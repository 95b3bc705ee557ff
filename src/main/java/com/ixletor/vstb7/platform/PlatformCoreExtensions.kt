package com.ixletor.vstb7.platform

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.http.awaitResult
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.internal.platformHttpClient as corePlatformHttpClient
import com.ixletor.vstb7.platform.model.APSBidRequest
import com.ixletor.vstb7.platform.model.APSBidResponse
import com.ixletor.vstb7.platform.model.AdobePrimetimeAuthRequest
import com.ixletor.vstb7.platform.model.AdobePrimetimeAuthResponse
import com.ixletor.vstb7.platform.model.GeoLocation
import com.ixletor.vstb7.platform.model.SingleDataResponse
import com.squareup.moshi.Types
import java.util.concurrent.TimeUnit

class PlatformCoreExtensions
{
    companion object
    {
        // Each path segment is appended to the tenant endPointURL. The v2 path is used only by the
        // overload that also takes userId and profileId.
        private const val geoPath = "device/location/lookup"
        private const val primeTokenPath = "platform/access/token"
        private const val primeTokenPathV2 = "platform/access/token/v2"

        /**
         * Requests the platform service for adobe token
         * **usage sample**
         *
         * getAdobePrimetimeToken(endPointURL, deviceId, deviceInfo, platformAuthorizer)
         *
         * @param [endPointURL] end-point URL including path specific to each tenant
         * @param [deviceId] id of the requesting device_id
         * @param [deviceInfo] information for the requesting device
         * @param [platformAuthorizer] is an implementation of your access token client
         */
        suspend fun getAdobePrimetimeToken(endPointURL: String,
                                           deviceId: String,
                                           deviceInfo: String,
                                           platformAuthorizer: PlatformAuthorizer): Result<AdobePrimetimeAuthResponse, Error> {
            val prime = AdobePrimetimeAuthRequest(deviceId, deviceInfo)

            val clz = AdobePrimetimeAuthResponse::class.java
            // The body is parsed as SingleDataResponse<AdobePrimetimeAuthResponse>.
            // resolveServiceSingleDataResult then turns that envelope into the plain response
            // Result.
            val type = Types.newParameterizedType(SingleDataResponse::class.java, clz)


            val setPath: Request.Builder<AdobePrimetimeAuthRequest>.() -> Unit = {
                url(endPointURL)
                pathSegment(primeTokenPath)
                post(prime)
            }

            val platformHttpClient = corePlatformHttpClient
            // The request and response types given here must match those passed to callWith, or
            // the wrapped call and its description disagree.
            val call = AuthorizedHttpCall(platformAuthorizer,
                    platformHttpClient,
                    AdobePrimetimeAuthRequest::class.java,
                    type,
                    platformHttpClient.callWith<AdobePrimetimeAuthRequest, SingleDataResponse<AdobePrimetimeAuthResponse>>(AdobePrimetimeAuthRequest::class.java, type, setPath))

            return call.awaitPlatformResult().resolveServiceSingleDataResult()
        }

        /**
         * Requests the platform service for adobe token
         * **usage sample**
         *
         * getAdobePrimetimeToken(endPointURL, deviceId, deviceInfo, userId, profileId, platformAuthorizer)
         *
         * @param [endPointURL] end-point URL including path specific to each tenant
         * @param [deviceId] id of the requesting device_id
         * @param [deviceInfo] information for the requesting device
         * @param [userId] user_id for the request
         * @param [profileId] profile_id for the request
         * @param [platformAuthorizer] is an implementation of your access token client
         */
        suspend fun getAdobePrimetimeToken(endPointURL: String,
                                           deviceId: String,
                                           deviceInfo: String,
                                           userId: String,
                                           profileId: String,
                                           platformAuthorizer: PlatformAuthorizer): Result<AdobePrimetimeAuthResponse, Error> {
            // This request also carries userId and profileId, so it is posted to primeTokenPathV2
            // rather than primeTokenPath.
            val prime = AdobePrimetimeAuthRequest(deviceId, deviceInfo, userId, profileId)

            val clz = AdobePrimetimeAuthResponse::class.java
            val type = Types.newParameterizedType(SingleDataResponse::class.java, clz)


            val setPath: Request.Builder<AdobePrimetimeAuthRequest>.() -> Unit = {
                url(endPointURL)
                pathSegment(primeTokenPathV2)
                post(prime)
            }

            val platformHttpClient = corePlatformHttpClient
            val call = AuthorizedHttpCall(platformAuthorizer,
                    platformHttpClient,
                    AdobePrimetimeAuthRequest::class.java,
                    type,
                    platformHttpClient.callWith<AdobePrimetimeAuthRequest, SingleDataResponse<AdobePrimetimeAuthResponse>>(AdobePrimetimeAuthRequest::class.java, type, setPath))

            return call.awaitPlatformResult().resolveServiceSingleDataResult()
        }

        /**
         * Requests the platform service for adobe token
         * **usage sample**
         *
         * getAdobePrimetimeToken(endPointURL, request, platformAuthorizer)
         *
         * @param [endPointURL] end-point URL including path specific to each tenant
         * @param [request] request object which include all parameters
         * @param [platformAuthorizer] is an implementation of your access token client
         */
        suspend fun getAdobePrimetimeToken(endPointURL: String,
                                           request : AdobePrimetimeAuthRequest,
                                           platformAuthorizer: PlatformAuthorizer): Result<AdobePrimetimeAuthResponse, Error> {

            val clz = AdobePrimetimeAuthResponse::class.java
            val type = Types.newParameterizedType(SingleDataResponse::class.java, clz)


            // The caller's request is posted unchanged, and this overload always targets
            // primeTokenPath.
            val setPath: Request.Builder<AdobePrimetimeAuthRequest>.() -> Unit = {
                url(endPointURL)
                pathSegment(primeTokenPath)
                post(request)
            }

            val platformHttpClient = corePlatformHttpClient
            val call = AuthorizedHttpCall(platformAuthorizer,
                    platformHttpClient,
                    AdobePrimetimeAuthRequest::class.java,
                    type,
                    platformHttpClient.callWith<AdobePrimetimeAuthRequest, SingleDataResponse<AdobePrimetimeAuthResponse>>(AdobePrimetimeAuthRequest::class.java, type, setPath))

            return call.awaitPlatformResult().resolveServiceSingleDataResult()
        }

        /**
         * Gets the Amazon Publisher Services amznregion, amznbrmId, amznslots targeting parameters.
         *
         * @param [endPointURL] end-point URL including path specific to each tenant
         * @param [request] APSBidRequest for the request
         */
        suspend fun getAmazonPublisherServicesBids(endPointURL: String, request: APSBidRequest): Result<Map<String, String>, HttpClientException>
        {
            // Bid requests bypass the platform client and authorizer. A fresh client is built on
            // every call, with 15 second connect, read and write timeouts.
            return FoundationFactory.defaultPlatformFactory().httpClientBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .userAgent(request.device.userAgent)
                    .build()
                    .callWith<APSBidRequest, APSBidResponse>(APSBidRequest::class.java, APSBidResponse::class.java) {
                        url(endPointURL)
                        header("Accept", "application/json")
                        post(request)
                    }
                    .awaitResult()
                    .let { result ->
                        when (result) {
                            is Result.Success -> {
                                val response = result.value
                                val targets = mutableMapOf<String, String>()
                                // Lists are comma-joined. An empty list gives an empty string, so
                                // the key is still present.
                                targets["amznregion"] = response.extension.regions.joinToString(",")
                                targets["amznbrmId"] = response.extension.brmIDs.joinToString(",")

                                // Slots are flattened across every seat bid and every bid in
                                // response order. Duplicates are kept.
                                val slots = mutableListOf<String>()
                                response.seatBids.forEach { seatBid ->
                                    seatBid.bids.forEach { bid ->
                                        slots.addAll(bid.bidExtension.targeting.slots)
                                    }
                                }

                                targets["amznslots"] = slots.joinToString(",")

                                // On success the map always holds exactly amznregion, amznbrmId
                                // and amznslots.
                                Result.Success(targets)
                            }
                            is Result.Failure -> Result.Failure(result.value)
                        }
                    }
        }

        /**
         * Gets geo location
         *
         * @param [endPointURL] end-point URL including path specific to each tenant
         * @param [platformAuthorizer] is an implementation of your access token client
         * @param [queryParameters] optional query parameters
         */
        suspend fun getGeoLocation(endPointURL: String, platformAuthorizer: PlatformAuthorizer, queryParameters : Map<String, String>?): Result<GeoLocation, Error>
        {
            val clz = GeoLocation::class.java
            val type = Types.newParameterizedType(SingleDataResponse::class.java, clz)

            // The builder is typed on Unit because a GET sends no body. This must match
            // Unit::class.java below.
            val setPath: Request.Builder<Unit>.() -> Unit = {
                url(endPointURL)
                pathSegment(geoPath)

                queryParameters?.also { queryParameters(it) }

                get()
            }

            val platformHttpClient = corePlatformHttpClient

            val call = AuthorizedHttpCall(platformAuthorizer,
                    platformHttpClient,
                    Unit::class.java,
                    type,
                    platformHttpClient.callWith<Unit, SingleDataResponse<GeoLocation>>(Unit::class.java, type, setPath))

            return call.awaitPlatformResult().resolveServiceSingleDataResult()
        }
    }
}
