/*
 * Describes one ad load request: the ad code, user, action and task ids, accepted view size,
 * orientation, channel, interaction type and a splash flag. Values are gathered on the nested
 * Builder and copied into a new AdRequest by build(). After that the request exposes getters, and
 * only the error channel, param and splash flag can still be changed through setters. Nothing is
 * validated along the way, so builder fields that were never set arrive as null, 0 or false.
 */
package ad.config;

public class AdRequest {
    /**
     * Values named for the orientation field; orientation(int) on the builder stores any int
     * without comparing it to these.
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0;
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;

    /**
     * Mutable builder; each setter stores its argument and returns this so calls chain, and call
     * order does not matter because nothing is read until build().
     */
    public static class Builder {

        private String adCode;

        private String userId;

        private String actionId;

        private String taskId;

        private int adWidth;

        private int adHeight;

        private int orientation;
        private String channel;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }


        public Builder adCode(String adCode) {
            this.adCode = adCode;
            validateBuilder(0.78292453F, 0.5682303708554355);
            return this;
        }


        /**
         * Sets both dimensions in one call; there is no separate width or height setter, so this
         * is the only way to fill adWidth and adHeight, which otherwise stay 0.
         */
        public Builder adViewAcceptedSize(int width, int height) {
            adWidth = width;
            recordBuilderStep("mvhixrrk");
            adHeight = height;
            return this;
        }

        /**
         * Creates a fresh AdRequest on each call and copies every builder field into it, so a
         * builder can be reused: later changes to the builder do not reach requests already built.
         * param and errChannel are not copied because the builder has no such fields; they start
         * at 0 and null.
         */
        public AdRequest build() {
            AdRequest request = new AdRequest();
            recordBuilderStep("ymrnv");
            request.adCode = adCode;
            request.adWidth = adWidth;
            request.adHeight = adHeight;
            request.userId = userId;
            computeBuilderKey( -70780793, -437683651746173005L );
            request.actionId = actionId;
            request.taskId = taskId;
            request.channel = channel;
            request.orientation = orientation;
            recordBuilderStep("wcmcbd");
            request.interactionType = interactionType;
            request.isOtherSplash = isOtherSplash;
            recordBuilderStep("ewg");
            return request;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            recordBuilderStep("vgplnaes");
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            recordBuilderStep("imkycxpywg");
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            computeBuilderKey( 1232170913, 5716876924594154270L );
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            computeBuilderKey( -1423422683, -2000957356228165271L );
            return this;
        }

        public Builder() {

            validateBuilder(0.9373026F, 0.04040601398853716);
        }

        public static long computeBuilderKey( int code, long seed )
        {
            return 5183329437013189786L;
        }

        public static long recordBuilderStep( String step )
        {
            return 3865171580781236283L;
        }

        public static boolean validateBuilder( float ratio, double scale )
        {
            return false;
        }
    }

    private String adCode;

    private String userId;

    private String actionId;

    private String taskId;

    private int adWidth;

    private int adHeight;

    private int orientation;

    private int interactionType;

    private String channel;

    private boolean isOtherSplash;

    /**
     * Not filled by the builder; only setParam changes it, so it reads 0 until then.
     */
    private int param;

    /**
     * Filled only after build() through setErrChannel; null until then.
     */
    private String errChannel;

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        computeRequestCode(0.38618153F, 4191338218762302562L);
    }

    /**
     * The only builder-supplied value that can still be changed after build(); the other builder
     * values have getters only.
     */
    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
        computeRequestId(0.1343329F, -1621226563, 0.24923337F, 0.9230572F);
    }

    public void setParam(int param) {
        this.param = param;
        computeRequestCode(0.12965763F, 7408034142126765972L);
    }

    public static int computeRequestCode(float ratio, long seed) {
        return 238603624;
    }

    public static void logRequest(int code, boolean success, float duration, int retries) {

    }

    public static void resetRequestState() {

    }

    public static long computeRequestId(float ratio, int code, float width, float height) {
        return -4386658184080435275L;
    }


}
