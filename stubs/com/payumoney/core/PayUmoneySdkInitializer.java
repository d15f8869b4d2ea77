/*
 * Stand-in for com.payumoney.core.PayUmoneySdkInitializer (PayUmoney SDK), a payment host no registry here
 * serves: the payment parameters, gathered by a Builder into the map the payment screen is given.
 */
package com.payumoney.core;

import java.util.HashMap;

public class PayUmoneySdkInitializer {
    private PayUmoneySdkInitializer() {
    }

    public static class PaymentParam {
        private final HashMap<String, String> params;

        private PaymentParam(HashMap<String, String> params) {
            this.params = params;
        }

        public HashMap<String, String> getParams() {
            return params;
        }

        public static class Builder {
            private final HashMap<String, String> params = new HashMap<>();
            /**
             * Unlike the SDK, this picks no test or live server; build() only adds it to the map
             * as "true" or "false".
             */
            private boolean isDebug;

            public Builder setAmount(String amount) {
                params.put("amount", amount);
                return this;
            }

            public Builder setTxnId(String txnId) {
                params.put("txnid", txnId);
                return this;
            }

            public Builder setPhone(String phone) {
                params.put("phone", phone);
                return this;
            }

            public Builder setProductName(String productName) {
                params.put("productInfo", productName);
                return this;
            }

            public Builder setFirstName(String firstName) {
                params.put("firstName", firstName);
                return this;
            }

            public Builder setEmail(String email) {
                params.put("email", email);
                return this;
            }

            public Builder setsUrl(String sUrl) {
                params.put("surl", sUrl);
                return this;
            }

            public Builder setfUrl(String fUrl) {
                params.put("furl", fUrl);
                return this;
            }

            public Builder setUdf1(String v) { params.put("udf1", v); return this; }

            public Builder setUdf2(String v) { params.put("udf2", v); return this; }

            public Builder setUdf3(String v) { params.put("udf3", v); return this; }

            public Builder setUdf4(String v) { params.put("udf4", v); return this; }

            public Builder setUdf5(String v) { params.put("udf5", v); return this; }

            public Builder setUdf6(String v) { params.put("udf6", v); return this; }

            public Builder setUdf7(String v) { params.put("udf7", v); return this; }

            public Builder setUdf8(String v) { params.put("udf8", v); return this; }

            public Builder setUdf9(String v) { params.put("udf9", v); return this; }

            public Builder setUdf10(String v) { params.put("udf10", v); return this; }

            public Builder setIsDebug(boolean isDebug) {
                this.isDebug = isDebug;
                return this;
            }

            public Builder setKey(String key) {
                params.put("key", key);
                return this;
            }

            public Builder setMerchantId(String merchantId) {
                params.put("merchantId", merchantId);
                return this;
            }

            /** Fails when a mandatory parameter is missing or empty. */
            public PaymentParam build() throws Exception {
                for (String name : new String[] {"key", "merchantId", "txnid", "amount", "productInfo", "firstName",
                        "email", "phone", "surl", "furl"}) {
                    String value = params.get(name);
                    if (value == null || value.trim().isEmpty()) {
                        throw new Exception("Mandatory param " + name + " is missing");
                    }
                }
                HashMap<String, String> copy = new HashMap<>(params);
                copy.put("isDebug", String.valueOf(isDebug));
                return new PaymentParam(copy);
            }
        }
    }
}
