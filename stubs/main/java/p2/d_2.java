// Stand-in for the consent library: the parameters of a consent information update, under the
// names the activity calls (a_2 the builder, b the under-age tag, a the build).
package p2;

public final class d_2 {
    final boolean mTagForUnderAgeOfConsent;

    private d_2(boolean tagForUnderAgeOfConsent) {
        mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class a_2 {
        private boolean mTagForUnderAgeOfConsent = false;

        public a_2 b(boolean tagForUnderAgeOfConsent) {
            mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public d_2 a() {
            return new d_2(mTagForUnderAgeOfConsent);
        }
    }
}
