/*
 * Wraps an energy update under data. energy is a float, while active_energy and target_energy are
 * Strings, so a reader handles the three differently.
 */
package com.evvivex.tv.entity.response.socket;

public class UpdatePkEnergy {
    private UpdatePkEnergy.DataBean data;

    public UpdatePkEnergy.DataBean getData() {
        return data;
    }

    public void setData(UpdatePkEnergy.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String active_energy;
        /**
         * energy is a primitive float, so it reads 0 until set, while the two String fields read
         * null.
         */
        private float energy;
        private String target_energy;

        public String getActive_energy() {
            return active_energy;
        }

        public void setActive_energy(String active_energy) {
            this.active_energy = active_energy;
        }

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }

        public String getTarget_energy() {
            return target_energy;
        }

        public void setTarget_energy(String target_energy) {
            this.target_energy = target_energy;
        }
    }
}
