/*
 * Mutable holder pairing an int code and codeText with a list of DataEntity records. Each record
 * may itself hold a list of DesignerStyleListEntity entries, which gives a two-level tree. All
 * three classes are plain Serializable field stores: getters return exactly what setters stored,
 * ints default to 0, and Strings and Lists default to null. No method computes, validates or
 * copies anything, so list references passed to setters are shared with the caller. The classes
 * declare no constructors; they are built with the implicit no-arg constructor and filled through
 * setters.
 */
package com.peltania.peltania.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerListBean implements Serializable{

    /**
     * code and codeText are stored side by side, with no check that the text matches the number.
     */
    private int code;
    private String codeText;
    /**
     * Null until setData runs; an empty list and a null list are different states, and this class
     * does not reconcile them.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public String getCodeText() {
        return codeText;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One record in data. It shares most fields with DesignerDetailBean.DataEntity but is a
     * separate class: it lacks styleListStr and adds designerStyleList and count. One cannot be
     * assigned to the other, so values must be copied field by field.
     */
    public static class DataEntity implements Serializable {

        /**
         * begin, rows and page are stored per record and are independent of the position this
         * record holds in data.
         */
        private int begin;
        private int rows;
        private int page;
        private int id;
        private String seoNote;
        private String description;
        private String keywords;
        private String createTime;
        private String modifyTime;
        private int sort;
        private String designerName;
        private String designerId;
        private String headUrl;
        /**
         * styleList and typeList are Strings while styleIdList and typeIdList are integer lists;
         * nothing here keeps the string and list forms in step.
         */
        private String styleList;
        private String typeList;
        private int worksNumber;
        /**
         * designerGrade and designerGradeName are stored apart, so changing the grade number
         * leaves the name unchanged.
         */
        private int designerGrade;
        private String designerGradeName;
        /**
         * indexRecommend, showStatus and designerRecommend accept any int; an unset one reads 0,
         * exactly like an explicit 0.
         */
        private int indexRecommend;
        private int showStatus;
        private int designerRecommend;
        private List<Integer> styleIdList;
        private List<Integer> typeIdList;
        /**
         * typeListStr is a third form of the type data, set and read without reference to typeList
         * or typeIdList.
         */
        private String typeListStr;
        /**
         * Nested list of this record's style entries; its size is not tied to count or
         * worksNumber, which are set separately.
         */
        private List<DesignerStyleListEntity> designerStyleList;
        /**
         * count is an independent int that defaults to 0; no code here sets it from the size of
         * designerStyleList.
         */
        private int count;

        public int getBegin() {
            return begin;
        }

        public int getRows() {
            return rows;
        }

        public int getPage() {
            return page;
        }

        public int getId() {
            return id;
        }

        public String getSeoNote() {
            return seoNote;
        }

        public String getDescription() {
            return description;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public int getSort() {
            return sort;
        }

        public String getDesignerName() {
            return designerName;
        }

        public String getDesignerId() {
            return designerId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getStyleList() {
            return styleList;
        }

        public String getTypeList() {
            return typeList;
        }

        public int getWorksNumber() {
            return worksNumber;
        }

        public int getDesignerGrade() {
            return designerGrade;
        }

        public String getDesignerGradeName() {
            return designerGradeName;
        }

        public int getIndexRecommend() {
            return indexRecommend;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public int getDesignerRecommend() {
            return designerRecommend;
        }

        public List<Integer> getStyleIdList() {
            return styleIdList;
        }

        public List<Integer> getTypeIdList() {
            return typeIdList;
        }

        public String getTypeListStr() {
            return typeListStr;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this record.
         */
        public List<DesignerStyleListEntity> getDesignerStyleList() {
            return designerStyleList;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSeoNote(String seoNote) {
            this.seoNote = seoNote;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setDesignerName(String designerName) {
            this.designerName = designerName;
        }

        public void setDesignerId(String designerId) {
            this.designerId = designerId;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setStyleList(String styleList) {
            this.styleList = styleList;
        }

        public void setTypeList(String typeList) {
            this.typeList = typeList;
        }

        public void setWorksNumber(int worksNumber) {
            this.worksNumber = worksNumber;
        }

        public void setDesignerGrade(int designerGrade) {
            this.designerGrade = designerGrade;
        }

        public void setDesignerGradeName(String designerGradeName) {
            this.designerGradeName = designerGradeName;
        }

        public void setIndexRecommend(int indexRecommend) {
            this.indexRecommend = indexRecommend;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public void setDesignerRecommend(int designerRecommend) {
            this.designerRecommend = designerRecommend;
        }

        public void setStyleIdList(List<Integer> styleIdList) {
            this.styleIdList = styleIdList;
        }

        public void setTypeIdList(List<Integer> typeIdList) {
            this.typeIdList = typeIdList;
        }

        public void setTypeListStr(String typeListStr) {
            this.typeListStr = typeListStr;
        }

        /**
         * Stores the reference as given; passing null clears the nested entries, and later changes
         * to the caller's list are visible here.
         */
        public void setDesignerStyleList(List<DesignerStyleListEntity> designerStyleList) {
            this.designerStyleList = designerStyleList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Entry in a record's designerStyleList. It has the same fields as
         * DesignerStyleBean.DataEntity but is a distinct type, so values move between the two only
         * by copying each field.
         */
        public static class DesignerStyleListEntity implements Serializable {

            /**
             * begin, rows and page recur at this nested level as independent ints, unrelated to
             * the enclosing record's own begin, rows and page.
             */
            private int begin;
            private int rows;
            private int page;
            private int id;
            private String seoNote;
            private String description;
            private String keywords;
            private String createTime;
            private String modifyTime;
            private int sort;
            /**
             * styleId with style, and typeId with type, are stored as separate number and text
             * pairs; nothing here keeps each pair consistent.
             */
            private int styleId;
            private String workName;
            private String style;
            private int typeId;
            private String type;
            /**
             * designerId is an int here, while the enclosing record keeps its designerId as a
             * String, so comparing them needs an explicit conversion, for example Integer.parseInt
             * on the String.
             */
            private int designerId;
            /**
             * imgUrl and imgUrlList are separate, and setting one does not fill or trim the other.
             */
            private String imgUrl;
            private int collection;
            /**
             * area, consultPrice, collection and pageView are plain ints with no range check, so
             * negative values are stored as given.
             */
            private int area;
            private int consultPrice;
            private int pageView;
            private int showStatus;
            /**
             * This count is also stored rather than derived; it does not track the size of
             * imgUrlList.
             */
            private int count;
            private List<String> imgUrlList;

            public int getBegin() {
                return begin;
            }

            public int getRows() {
                return rows;
            }

            public int getPage() {
                return page;
            }

            public int getId() {
                return id;
            }

            public String getSeoNote() {
                return seoNote;
            }

            public String getDescription() {
                return description;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public int getSort() {
                return sort;
            }

            public int getStyleId() {
                return styleId;
            }

            public String getWorkName() {
                return workName;
            }

            public String getStyle() {
                return style;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getType() {
                return type;
            }

            public int getDesignerId() {
                return designerId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getCollection() {
                return collection;
            }

            public int getArea() {
                return area;
            }

            public int getConsultPrice() {
                return consultPrice;
            }

            public int getPageView() {
                return pageView;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public int getCount() {
                return count;
            }

            /**
             * Returns the stored list itself, or null if setImgUrlList was never called.
             */
            public List<String> getImgUrlList() {
                return imgUrlList;
            }

            public void setBegin(int begin) {
                this.begin = begin;
            }

            public void setRows(int rows) {
                this.rows = rows;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSeoNote(String seoNote) {
                this.seoNote = seoNote;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStyleId(int styleId) {
                this.styleId = styleId;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public void setStyle(String style) {
                this.style = style;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setDesignerId(int designerId) {
                this.designerId = designerId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setCollection(int collection) {
                this.collection = collection;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public void setConsultPrice(int consultPrice) {
                this.consultPrice = consultPrice;
            }

            public void setPageView(int pageView) {
                this.pageView = pageView;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Keeps the caller's list reference, so the caller and this entry then share one list.
             */
            public void setImgUrlList(List<String> imgUrlList) {
                this.imgUrlList = imgUrlList;
            }
        }
    }
}
