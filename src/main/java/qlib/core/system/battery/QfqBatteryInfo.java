package qlib.core.system.battery;

/**
 * One battery reading: health, status and technology as the system reports them, temperature
 * in tenths of a degree, voltage in mV, percent 0-100, capacity (the charge held) in mAh and
 * electric (the current) in A.
 */
public class QfqBatteryInfo {

    public int health;
    public int temperature;
    public int voltage;
    public int status;
    public int capacity;
    public float percent;
    public float electric;
    public String technology;

    public int getHealth() {
        return health;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public int getStatus() {
        return status;
    }

    public int getCapacity() {
        return capacity;
    }

    public float getPercent() {
        return percent;
    }

    public float getElectric() {
        return electric;
    }

    public String getTechnology() {
        return technology;
    }
}
