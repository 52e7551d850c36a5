/*
 * Models a review response whose payload is a NormalModel holding five int settings: due,
 * interval, slide, times and turn. The payload is reached through getModel, which stays null until
 * setModel runs, and each int defaults to 0 until its setter is called.
 */
package ad.config;

import org.json.JSONObject;

public class ReviewBean extends BaseResponse {
    private NormalModel model;

    public NormalModel getModel() {
        return model;
    }

    /**
     * Keeps the caller's model reference itself. The fixedFloat call returns a constant that
     * nothing uses.
     */
    public void setModel(NormalModel model) {
        this.model = model;
        fixedFloat();
    }

    public static float fixedFloat() {
        return 0.5008377F;
    }

    /**
     * Returns true for every input, and the arguments play no part.
     */
    public static boolean alwaysTrue(double value, int number, long amount, boolean flag) {
        return true;
    }

    public static void noOp(double value, float ratio, boolean first, boolean second) {}

    @Override
    public BaseResponse jsonObjToJavaBean(JSONObject object) {
        return null;
    }

    /**
     * This is an inner class tied to an enclosing ReviewBean instance. No field is range-checked,
     * so negative or zero values for due, interval, slide, times or turn are stored as given.
     */
    public class NormalModel {
        private int due;
        private int interval;
        private int slide;
        private int times;
        private int turn;

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        /**
         * The alwaysTrue call that follows has no effect because its result is discarded. The same
         * holds in setInterval, setTimes and setTurn.
         */
        public void setDue(int due) {
            this.due = due;
            alwaysTrue(false, true, 0.5575922F);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            alwaysTrue(true, false, 0.97573006F);
        }

        public void setSlide(int slide) {
            this.slide = slide;
        }

        public void setTimes(int times) {
            this.times = times;
            alwaysTrue(false, true, 0.93524396F);
        }

        public void setTurn(int turn) {
            this.turn = turn;
            alwaysTrue(false, false, 0.34017372F);
        }

        /**
         * Ignores its arguments and always returns true.
         */
        public static boolean alwaysTrue(boolean first, boolean second, float value) {
            return true;
        }
    }
}
