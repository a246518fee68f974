// Stand-in for the ad SDK (not rebuilt): the ad parameters, made by the builder e_2.a_2.
package com.dalnezo.sdk.b;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    int[] numbers = new int[5];
    String[] adIds = new String[4];
    List<String> nativeBannerIds = new ArrayList<>();
    List<String> nativeInterstitialIds = new ArrayList<>();

    public static class a_2 {
        private final e_2 param = new e_2();

        public a_2 a(int value) {
            param.numbers[0] = value;
            return this;
        }

        public a_2 b(int value) {
            param.numbers[1] = value;
            return this;
        }

        public a_2 c(int value) {
            param.numbers[2] = value;
            return this;
        }

        public a_2 d(int value) {
            param.numbers[3] = value;
            return this;
        }

        public a_2 e(int value) {
            param.numbers[4] = value;
            return this;
        }

        public a_2 a(String id) {
            param.adIds[0] = id;
            return this;
        }

        public a_2 b(String id) {
            param.adIds[1] = id;
            return this;
        }

        public a_2 c(String id) {
            param.adIds[2] = id;
            return this;
        }

        public a_2 d(String id) {
            param.adIds[3] = id;
            return this;
        }

        public a_2 a(List<String> ids) {
            param.nativeBannerIds = ids;
            return this;
        }

        public a_2 b(List<String> ids) {
            param.nativeInterstitialIds = ids;
            return this;
        }

        public e_2 a() {
            return param;
        }
    }
}
