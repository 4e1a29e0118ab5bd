/*
 * Holds an order's project acceptance checks as a two-level tree. Each top entry has an id, an
 * item name, an owner status and a list of child items. Each child adds supervision and amend
 * statuses next to its own owner status.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目验收
 */
public class OrderProjectCheckBean implements Serializable {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private int id;
        private String itemName;
        /**
         * Set apart from each child's ownerStatus; nothing here derives the group value from its
         * children.
         */
        private int ownerStatus;
        /**
         * Child check items; null when unset, so iterate only after a null check.
         */
        private List<ChildrenEntity> children;

        public int getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public int getOwnerStatus() {
            return ownerStatus;
        }

        public List<ChildrenEntity> getChildren() {
            return children;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOwnerStatus(int ownerStatus) {
            this.ownerStatus = ownerStatus;
        }

        public void setChildren(List<ChildrenEntity> children) {
            this.children = children;
        }

        /**
         * One check item under a group; its int id defaults to 0 when unset.
         */
        public static class ChildrenEntity {

            private int id;
            private String itemName;
            /**
             * Three independent int statuses that are neither defined nor checked here, so compare
             * them with the codes the data uses.
             */
            private int supervisionStatus;
            private int ownerStatus;
            private int amendStatus;

            public int getId() {
                return id;
            }

            public String getItemName() {
                return itemName;
            }

            public int getSupervisionStatus() {
                return supervisionStatus;
            }

            public int getOwnerStatus() {
                return ownerStatus;
            }

            public int getAmendStatus() {
                return amendStatus;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setSupervisionStatus(int supervisionStatus) {
                this.supervisionStatus = supervisionStatus;
            }

            public void setOwnerStatus(int ownerStatus) {
                this.ownerStatus = ownerStatus;
            }

            public void setAmendStatus(int amendStatus) {
                this.amendStatus = amendStatus;
            }
        }
    }
}
